/*
 * Combines DescriptorKey and Observable and adds a getter for a TypeProjection source.
 */
package ui.contract;

import model.DescriptorKey;
import model.TypeProjection;

import app.reactive.Observable;

public interface ItemSource extends DescriptorKey, Observable {
    TypeProjection getSource();
}
