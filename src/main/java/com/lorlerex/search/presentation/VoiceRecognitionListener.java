/*
 * Feeds speech recognition callbacks into the search fragment. Partial results only update the
 * shown query. A final result also turns listening off and starts a query change. An error stops
 * recognition and passes the query captured at construction. The remaining callbacks do nothing.
 */
package com.lorlerex.search.presentation;

import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class VoiceRecognitionListener implements RecognitionListener {
    public final SearchParentFragment fragment;
    public final String query;

    public VoiceRecognitionListener(SearchParentFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override // android.speech.RecognitionListener
    public final void onResults(Bundle bundle) {
        String text;
        ArrayList<String> stringArrayList;
        String firstResult;
        // Uses the first recognized string under the results key. A null bundle, a missing list or
        // an empty list all fall back to "".
        if (bundle == null || (stringArrayList = bundle.getStringArrayList("results_recognition")) == null || (firstResult = (String) CollectionsKt.firstOrNull(stringArrayList)) == null) {
            text = "";
        } else {
            text = firstResult;
        }
        // The query and listening state are set before onQueryChanged runs, so the fragment
        // already shows the new text and listening is off.
        this.fragment.getSearchState().query.setValue(text);
        this.fragment.getSearchState().listening.setValue(Boolean.FALSE);
        this.fragment.onQueryChanged(text);
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int error) {
        // The error code is ignored; each error takes the same path.
        this.fragment.stopVoiceRecognition(this.query);
    }

    @Override // android.speech.RecognitionListener
    public final void onBeginningOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override // android.speech.RecognitionListener
    public final void onEndOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onEvent(int eventType, Bundle bundle) {
    }

    @Override // android.speech.RecognitionListener
    public final void onPartialResults(Bundle bundle) {
        String text;
        ArrayList<String> stringArrayList;
        String firstResult;
        // Takes the first string with the same fallbacks as onResults.
        if (bundle == null || (stringArrayList = bundle.getStringArrayList("results_recognition")) == null || (firstResult = (String) CollectionsKt.firstOrNull(stringArrayList)) == null) {
            text = "";
        } else {
            text = firstResult;
        }
        // Only the shown query changes here; listening stays on and no search is started.
        this.fragment.getSearchState().query.setValue(text);
    }

    @Override // android.speech.RecognitionListener
    public final void onReadyForSpeech(Bundle bundle) {
    }

    @Override // android.speech.RecognitionListener
    public final void onRmsChanged(float rmsdB) {
    }
}
