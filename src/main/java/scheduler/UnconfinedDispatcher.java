/*
 * Singleton Dispatcher that ignores the context and hands each block to Schedulers.shared with
 * SchedulerConfig.dispatchHook and a false flag.
 */
package scheduler;

import checks.ParallelismCheck;
import context.ExecutionContext;
import core.Dispatcher;

final class UnconfinedDispatcher extends Dispatcher {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    private UnconfinedDispatcher() {
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        Schedulers.shared.dispatchTask(block, SchedulerConfig.dispatchHook, false);
    }

    @Override
    public Dispatcher limitedParallelism(int parallelism) {
        ParallelismCheck.validate(parallelism);
        // A request at or above maxParallelism returns this instance after validation; smaller
        // values go to the base Dispatcher.
        return parallelism >= SchedulerConfig.maxParallelism ? this : super.limitedParallelism(parallelism);
    }
}
