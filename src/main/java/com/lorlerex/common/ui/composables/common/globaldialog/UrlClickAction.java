/*
 * Click callback for annotated text. It looks up string annotations tagged "URL" across the whole
 * text, takes the first one, parses it into a Uri and starts an ACTION_VIEW activity for it. Text
 * without such an annotation, including empty text, opens nothing.
 */
package com.lorlerex.common.ui.composables.common.globaldialog;


import app.crash.GlobalState;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

// Opens the first "URL" annotation of the text; kind 0 also resets the global playback state
public final class UrlClickAction implements Function0 {
    public final int kind;
    public final AnnotatedString text;
    public final Context context;

    public UrlClickAction(AnnotatedString text, Context context, int kind) {
        this.kind = kind;
        this.text = text;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        AnnotatedString text = this.text;
        switch (kind) {
            case 0:
                // The range from 0 to length covers the entire text, and only the first matching
                // range is used even when there are several.
                AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.firstOrNull(text.getStringAnnotations("URL", 0, text.length()));
                if (range != null) {
                    Uri uri = Uri.parse((String) range.getItem());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                // Runs whether or not a URL was found. If startActivity throws because no app
                // handles the Uri, this reset is never reached.
                GlobalState.resetPlayerState();
                return Unit.INSTANCE;
            default:
                AnnotatedString.Range range2 = (AnnotatedString.Range) CollectionsKt.firstOrNull(text.getStringAnnotations("URL", 0, text.length()));
                if (range2 != null) {
                    Uri uri2 = Uri.parse((String) range2.getItem());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                }
                return Unit.INSTANCE;
        }
    }
}
