/*
 * Types that offer a no-argument dispose method implement this.
 */
package vn.garlenia.famousfoto.libs.imageviewplus.zoom.utils;

public interface IDisposable {
    public void dispose();
}
