package app.ui.tip;

import app.ui.panel.Extent;

/**
 * Настройки подсказки: размер подсвеченной области и длительность появления в миллисекундах
 */
public class TipConfig {
    public Extent extent;
    public int duration;
}
