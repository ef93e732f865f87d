// Stand-in for legendreliclib: runs tasks a number of server ticks later.
package com.lormetia.legendreliclib.lib.util;

import java.util.Comparator;
import java.util.PriorityQueue;
import net.minecraftforge.event.TickEvent;

public final class WaitingTick {
    private record Task(long due, long order, Runnable task) {}

    private static final PriorityQueue<Task> QUEUE =
            new PriorityQueue<>(Comparator.comparingLong(Task::due).thenComparingLong(Task::order));
    private static long tick, order;

    /** Runs the task on the server tick {@code delay} ticks from now (0 or less: the next tick); ties keep call order. */
    public static void schedule(int delay, Runnable task) {
        QUEUE.add(new Task(tick + Math.max(delay, 1), order++, task));
    }

    /** Each tick of a server level counts as one server tick. */
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.level.f_46443_) return;
        tick++;
        while (!QUEUE.isEmpty() && QUEUE.peek().due() <= tick) QUEUE.poll().task().run();
    }
}
