/*
 * Supplies a localized type label for a MetadataView on demand: kind 0 gives the series string and
 * any other kind gives the movie string, read from the view's resources on each call.
 */
package com.lorlerex.common.ui;

import callbacks.ActionCallback;

import cy.com.cyta.cytavisiongo.R;

public final class TypeLabelFunction implements ActionCallback {
    public final int kind;
    public final MetadataView owner;

    public TypeLabelFunction(MetadataView metadataView, int kind) {
        this.kind = kind;
        this.owner = metadataView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.getResources().getString(R.string.gen_series);
            default:
                return this.owner.getResources().getString(R.string.gen_movie);
        }
    }
}
