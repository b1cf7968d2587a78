/*
 * Supplies the Answers singleton to Dagger. get() calls the Fabric provider and discards the
 * result, then reads Answers.getInstance() and passes it through Preconditions.checkNotNull, which
 * throws rather than handing out a null instance.
 */
package com.telbero.android.analytics;

import com.crashlytics.android.answers.Answers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.fabric.sdk.android.Fabric;

import javax.inject.Provider;

public final class AnswersFactory implements Factory<Answers> {
    private final Provider<Fabric> fabricProvider;

    @Override
    public final Answers get() {
        // Fabric has to be set up before the Answers instance can be used
        this.fabricProvider.get();
        Answers answers = Answers.getInstance();
        Preconditions.checkNotNull(answers, "Cannot return null from a non-@Nullable @Provides method");
        return answers;
    }

    public AnswersFactory(Provider<Fabric> fabricProvider) {
        this.fabricProvider = fabricProvider;
    }
}
