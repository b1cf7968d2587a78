// Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp.sectionedrecyclerviewadapter),
// which is not served: the section parameters, under the names the app's callers use. Written from those callers.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * The layouts of one section: the item layout (-1 for none), an optional header layout and an
 * optional layout shown when the section is empty. Built with {@link Builder}.
 */
public final class SectionParameters {

    /** Marks a layout that is not set. */
    static final int NONE = -1;

    final int itemResourceId;
    final int headerResourceId;
    final int emptyResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
        this.emptyResourceId = builder.emptyResourceId;
    }

    /** Builder: {@code new Builder(itemLayout).headerResourceId(headerLayout).emptyResourceId(emptyLayout).build()}. */
    public static final class Builder {
        final int itemResourceId;
        int headerResourceId = NONE;
        int emptyResourceId = NONE;

        /**
         * The real Builder also takes footer, loading and failed layouts; this one has no setters
         * for them.
         */
        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        /** Sets the header layout. */
        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /** Sets the layout shown while the section is empty. */
        public Builder emptyResourceId(int emptyResourceId) {
            this.emptyResourceId = emptyResourceId;
            return this;
        }

        /** Builds the parameters. */
        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
