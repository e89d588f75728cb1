// Stand-in for the server API's scheduler: tasks run on the ticks the host advances, a delayed one
// once when due, a repeating one every period until cancelled. Task ids start at 1.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long currentTick;

    /**
     * Returns a task id here; the server API's runTaskLater returns a BukkitTask.
     */
    public int runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    /** Does nothing for an unknown id. */
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** Host: advances time tick by tick, running each task that falls due; tasks scheduled meanwhile are kept. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Integer id : new ArrayList<>(tasks.keySet())) {
                Task task = tasks.get(id);
                if (task == null || task.due > currentTick) {
                    continue;
                }
                if (task.period > 0) {
                    task.due += task.period;
                } else {
                    tasks.remove(id);
                }
                task.run.run();
            }
        }
    }

    private int schedule(Runnable run, long delay, long period) {
        tasks.put(++lastId, new Task(run, currentTick + Math.max(1, delay), period));
        return lastId;
    }

    private static final class Task {
        private final Runnable run;
        private final long period;
        private long due;

        private Task(Runnable run, long due, long period) {
            this.run = run;
            this.due = due;
            this.period = period;
        }
    }
}
