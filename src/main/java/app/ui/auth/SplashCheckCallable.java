package app.ui.auth;

import com.mivano.garsatix.views.fragments.auth.SplashFragment;

import java.util.concurrent.Callable;

/**
 * Класс, который реализует интерфейс Callable,
 * что означает, что он будет использоваться для выполнения
 * задачи, которая возвращает результат.
 * <p>
 * Метод call переопределяет метод интерфейса Callable,
 * который выполняется, когда вызывается класс SplashCheckCallable.
 * Внутри метода:
 * - Объект fragment (переданный в конструктор) вызывает
 *   метод hasEnoughMemory() на своем объекте logger.
 * - Результат выполнения этого метода
 *   возвращается как значение задачи.
 */
public final class SplashCheckCallable
        implements Callable {

    public final SplashFragment fragment;

    public SplashCheckCallable(SplashFragment fragment) {
        this.fragment = fragment;
    }
    //переоопределение call
    @Override
    public final Object call() {
        SplashFragment fragment =
                this.fragment;
        // Raw Callable: the result of hasEnoughMemory is returned as Object, and callers must cast
        // it to its real type.
        return fragment.logger.hasEnoughMemory();
    }
}
