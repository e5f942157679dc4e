/*
 * Picks an injector by the index fixed at construction, without any AppComponent. Index 0 expects
 * a PlayerFragment, 1 a RegisterFragment, and every other value a PromotionRowsFragment. Each
 * branch first casts the argument and calls getClass on it, so a null or wrongly typed object
 * throws.
 */
package app.injection;

import app.appset.ActionDispatcher;
import app.appset.SqlStatementWriter;

import com.lorlerex.common.ui.PromotionRowsFragment;
import com.lorlerex.login.presentation.RegisterFragment;
import com.lorlerex.player.PlayerFragment;

import dagger.android.AndroidInjector;

public final class SecondaryInjectorFactory implements AndroidInjector.Factory {
    public final int caseIndex;

    public SecondaryInjectorFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override  // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object instance) {
        switch(this.caseIndex) {
            case 0: {
                ((PlayerFragment)instance).getClass();
                // Nothing to inject.
                return target -> { };
            }
            case 1: {
                ((RegisterFragment)instance).getClass();
                // Index 1 and the default branch each build a new injector on every create call.
                return new SqlStatementWriter(5);
            }
            default: {
                ((PromotionRowsFragment)instance).getClass();
                return new ActionDispatcher(5);
            }
        }
    }
}
