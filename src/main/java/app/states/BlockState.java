package app.states;

/**
 * информация о блокировке
 */
public enum BlockState {
    /**
     * Two states only: the application is blocked or open.
     */
    BLOCKED, OPENED,
}
