/*
 * Callback contract with a single method; SchedulerConfig.dispatchHook is an empty implementation
 * of it.
 */
package scheduler;

/**
 * Runs after each scheduled task, whether it finished or threw.
 */
public interface TaskHook {
    void afterRun();
}
