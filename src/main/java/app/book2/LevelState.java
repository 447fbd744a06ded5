/*
 * Mutable holder of an enabled flag, level and step count.
 */
package app.book2;

public class LevelState {

    public boolean enabled;

    public int level;

    /**
     * 当前步骤
     */
    public int stepCount;
}
