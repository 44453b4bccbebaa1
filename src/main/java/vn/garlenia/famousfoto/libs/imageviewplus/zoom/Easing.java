/*
 * Easing curves take elapsed time, a start value, an end amount and a duration; Cubic implements
 * them with cubic curves.
 */
package vn.garlenia.famousfoto.libs.imageviewplus.zoom;

public interface Easing {
    public double easeOut(double time, double start, double end, double duration);
    public double easeIn(double time, double start, double end, double duration);
    public double easeInOut(double time, double start, double end, double duration);
}
