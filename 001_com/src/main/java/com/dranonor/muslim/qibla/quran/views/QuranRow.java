/*
 * Holds an immutable row value built through its Builder. The constructor copies every builder
 * field once, so later calls on the builder do not change a row already built. Fields never set
 * keep their defaults: 0 for the ints, null for the Integer and String fields. isHeader() checks
 * rowType against HEADER only, so every other type value counts as a non-header row.
 */
package com.dranonor.muslim.qibla.quran.views;

/**
 * One row of the juz index: a juz header (type 1) or a quarter row (type 0) with its text, the
 * sura, aya and page where it starts, and the icon to draw (a juz quarter type with its overlay
 * text, or an image resource with an optional colour filter).
 */
public class QuranRow {
    /**
     * The only named row type; any other value, 0 included, counts as non-header.
     */
    public static final int HEADER = 1;

    public final int rowType;
    public final String text;
    public final String metadata;
    public final int sura;
    public final int ayah;
    public final int page;
    /**
     * Boxed so that null can mean "not set", which a plain int default of 0 could not tell apart
     * from a real value.
     */
    public final Integer imageResource;
    public final Integer imageFilterColor;
    public final Integer juzType;
    public final String juzOverlayText;

    private QuranRow(Builder builder) {
        rowType = builder.rowType;
        text = builder.text;
        metadata = builder.metadata;
        sura = builder.sura;
        ayah = builder.ayah;
        page = builder.page;
        imageResource = builder.imageResource;
        imageFilterColor = builder.imageFilterColor;
        juzType = builder.juzType;
        juzOverlayText = builder.juzOverlayText;
    }

    public boolean isHeader() {
        return rowType == HEADER;
    }

    /**
     * Every with method stores its value and returns this same builder for chaining, with no
     * checks. Calling build() with nothing set gives a non-header row of type 0 with null text.
     */
    public static class Builder {
        private int rowType;
        private String text;
        private String metadata;
        private int sura;
        private int ayah;
        private int page;
        private Integer imageResource;
        private Integer imageFilterColor;
        private Integer juzType;
        private String juzOverlayText;

        public Builder withType(int type) {
            rowType = type;
            return this;
        }

        public Builder withText(String text) {
            this.text = text;
            return this;
        }

        public Builder withMetadata(String metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder withSura(int sura) {
            this.sura = sura;
            return this;
        }

        public Builder withAyah(int ayah) {
            this.ayah = ayah;
            return this;
        }

        public Builder withPage(int page) {
            this.page = page;
            return this;
        }

        public Builder withImageResource(Integer imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        public Builder withImageFilterColor(Integer imageFilterColor) {
            this.imageFilterColor = imageFilterColor;
            return this;
        }

        public Builder withJuzType(Integer juzType) {
            this.juzType = juzType;
            return this;
        }

        public Builder withJuzOverlayText(String juzOverlayText) {
            this.juzOverlayText = juzOverlayText;
            return this;
        }

        public QuranRow build() {
            return new QuranRow(this);
        }
    }
}
