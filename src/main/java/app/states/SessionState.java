/*
 * Work session states, used without any attached numeric codes.
 */
package app.states;

/**
 * состояния сессии
 */
public enum SessionState {
    NONE, OPEN, CLOSE, NEED_CLOSE, OFFLINE_PERIOD_IS_DONE;
}
