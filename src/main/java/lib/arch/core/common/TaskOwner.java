package lib.arch.core.common;

/** Something that owns a primary and a secondary task that can be started and stopped. */
public interface TaskOwner {
    interface Task {
        void start();
        void stop();
    }

    Task primaryTask();

    Task secondaryTask();
}
