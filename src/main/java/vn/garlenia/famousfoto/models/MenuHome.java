/*
 * Builds the three home menu entries, each with a drawable icon resource and a title.
 */
package vn.garlenia.famousfoto.models;

import java.util.ArrayList;

import vn.garlenia.famousfoto.R;

public class MenuHome {
    public int menu_icon;
    public String menu_title;

    public MenuHome(int menu_icon, String menu_title) {
        this.menu_icon = menu_icon;
        this.menu_title = menu_title;
    }

    /**
     * Returns a new list on each call, in the order Saved Photos, Rate Us, More Apps.
     */
    public static ArrayList<MenuHome> initMenus()
    {
        ArrayList<MenuHome> menus = new ArrayList<>();
        menus.add(new MenuHome(R.drawable.icon_save,"Saved Photos"));
        menus.add(new MenuHome(R.drawable.icon_favourite,"Rate Us"));
        menus.add(new MenuHome(R.drawable.icon_more,"More Apps"));
        return menus;
    }
}
