/*
 * Cubic easing curves: each method maps time in 0..duration to a value that runs from start at
 * time 0 to start plus end at time duration, so end acts as the total change.
 */
package vn.garlenia.famousfoto.libs.imageviewplus.zoom;

public class Cubic implements Easing {
    @Override
    public double easeOut(double time, double start, double end, double duration) {
        // Shifting time to t/duration - 1 gives a fast start and a slow finish; for example
        // duration 10, time 5, start 0 and end 100 gives 87.5.
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    @Override
    public double easeIn(double time, double start, double end, double duration) {
        return end * (time /= duration) * time * time + start;
    }

    @Override
    public double easeInOut(double time, double start, double end, double duration) {
        double ret;
        // Time is rescaled to 0..2, so the first half eases in and the second half eases out; at
        // the midpoint the result is start plus end/2.
        if ((time /= duration / 2) < 1) {
            ret = end / 2 * time * time * time + start;
        } else {
            ret = end / 2 * ((time -= 2) * time * time + 2) + start;
        }

        return ret;
    }
}
