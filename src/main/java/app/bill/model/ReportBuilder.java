package app.bill.model;

/**
 * Both constructors start title, subtitle and footer as empty strings.
 */
public class ReportBuilder {
    /**
     * The Footer.
     */
    public String footer;
    /**
     * The Separator.
     */
    public char separator;
    /**
     * The Subtitle.
     */
    public String subtitle;
    /**
     * The Title.
     */
    public String title;
    /**
     * The Type.
     */
    public int type;

    /**
     * Instantiates a new Report builder.
     *
     * @param type      the type
     * @param separator the separator
     * @param trimLeft  not used
     */
    public ReportBuilder(int type, char separator, boolean trimLeft) {
        this.type = type;
        this.separator = separator;
        this.title = "";
        this.subtitle = "";
        this.footer = "";
    }

    /**
     * Instantiates a new Report builder.
     */
    public ReportBuilder() {
        // type keeps its default value 0.
        this.separator = ' ';
        this.title = "";
        this.subtitle = "";
        this.footer = "";
    }

    /**
     * Sets title.
     *
     * @param title the title format
     * @param args  the args
     * @return this builder
     */
    public ReportBuilder setTitle(String title, Object... args) {
        // Formatted at once, so a literal % must be written as %%. A bad pattern or missing
        // argument throws IllegalFormatException.
        this.title = String.format(title, args);
        return this;
    }

    /**
     * Sets subtitle.
     *
     * @param subtitle the subtitle format
     * @param args     the args
     * @return this builder
     */
    public ReportBuilder setSubtitle(String subtitle, Object... args) {
        this.subtitle = String.format(subtitle, args);
        return this;
    }
}
