// Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp.sectionedrecyclerviewadapter),
// which is not served: the section parameters, under the names the app's callers use. Written from those callers.
package io.b.a.a;

/**
 * The layouts of one section: the item layout (-1 for none), an optional header layout and an
 * optional layout shown when the section is empty. Built with {@link a_2}.
 */
public final class b_2 {

    /** Marks a layout that is not set. */
    static final int NONE = -1;

    final int itemResourceId;
    final int headerResourceId;
    final int emptyResourceId;

    private b_2(a_2 builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
        this.emptyResourceId = builder.emptyResourceId;
    }

    /** Builder: {@code new a_2(itemLayout).a(headerLayout).b(emptyLayout).a()}. */
    public static final class a_2 {
        final int itemResourceId;
        int headerResourceId = NONE;
        int emptyResourceId = NONE;

        public a_2(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        /** Sets the header layout. */
        public a_2 a(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /** Sets the layout shown while the section is empty. */
        public a_2 b(int emptyResourceId) {
            this.emptyResourceId = emptyResourceId;
            return this;
        }

        /** Builds the parameters. */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
