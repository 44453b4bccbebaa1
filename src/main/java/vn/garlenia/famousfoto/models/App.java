/*
 * Describes a listed app by its drawable icon resource, display name and package name, and builds
 * a fixed list of four such entries.
 */
package vn.garlenia.famousfoto.models;

import java.util.ArrayList;

import vn.garlenia.famousfoto.R;

public class App {
    public int iconId;
    public String name;
    /**
     * Holds a package name such as vn.garlenia.lovephoto, not a full link.
     */
    public String appLink;

    public App(int iconId, String name, String appLink) {
        this.iconId = iconId;
        this.name = name;
        this.appLink = appLink;
    }

    /**
     * Builds a fresh list on every call, so a caller can change it without affecting other
     * callers; entries stay in the order they are added.
     */
    public static ArrayList<App> shareApps()
    {
        ArrayList<App> listApps = new ArrayList<>();
        listApps.add(new App(R.drawable.ic_app_lovely,"Photo Maker","vn.garlenia.lovephoto"));
        listApps.add(new App(R.drawable.ic_app_trollface,"Troll Face Creator","vn.garlenia.trollface"));
        listApps.add(new App(R.drawable.ic_app_currency,"Quick Currency Exchange","vn.garlenia.currencyconvert"));
        listApps.add(new App(R.drawable.ic_app_crazyfreaking,"Crazy Freaking","vn.garlenia.crazyfreakingmath"));
        return listApps;
    }
}
