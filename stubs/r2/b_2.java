/*
 * Iterates directly over the list it was given.
 */
package r2;

import java.util.Iterator;
import java.util.List;

/** Stand-in for the games service's achievement buffer. */
public class b_2 implements Iterable<a_2> {
    private final List<a_2> achievements;

    public b_2(List<a_2> achievements) {
        this.achievements = achievements;
    }

    @Override
    public Iterator<a_2> iterator() {
        return achievements.iterator();
    }
}
