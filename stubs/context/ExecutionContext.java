package context;

/**
 * Stand-in for the coroutine context a block is dispatched in; the dispatchers here need none of
 * its elements.
 */
public interface ExecutionContext {
}
