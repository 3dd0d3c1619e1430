/*
 * Lists the calls the game makes to its host for ads, a social link and sharing.
 */
package com.jalnetor.game;

public interface IActivityRequestHandler {
    public void showAdsFull();
    public void loadAdsFull();
    public void showAds(boolean show);
    public void facebook();
    public void shareInitial();
    public boolean shareSus();
    public boolean shareCan();
}
