/*
 * Builds SELECT queries for an entity class from the store's configuration. It looks up the class
 * in the entity model, chooses the attributes to read, and returns a QueryElement with a row
 * reader and a wrapped operation. Closing the builder closes the shared configuration.
 */
package store.query;

import attribute.QueryAttribute;

import backend.BackendFactoryFinder;

import element.QueryElement;

import io.requery.PersistenceException;
import io.requery.query.element.QueryType;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import meta.EntityModel;
import meta.EntityType;

import reader.RowReader;

public final class SelectBuilder extends StoreBase {
    public final io.requery.sql.b_2 context;

    public SelectBuilder(io.requery.sql.b_2 configuration) {
        this.context = configuration;
    }

    public final QueryElement select(Class type, QueryAttribute... fieldArr) {
        Set set;
        io.requery.sql.b_2 configuration = this.context;
        // Once the flag read from k is set, no query is built, and the call fails with
        // PersistenceException("closed").
        if (configuration.k.get()) {
            throw new PersistenceException("closed");
        }
        EntityModel model = configuration.r;
        EntityType entityType = model.typeOf(type);
        QueryAttribute[] attributes = fieldArr;
        // Without explicit attributes, all attributes of the type are selected
        if (attributes.length == 0) {
            attributes = entityType.attributeArray;
            set = entityType.attributeSet;
        } else {
            // A LinkedHashSet keeps the caller's order and drops repeats, so (a, b, a) becomes {a,
            // b}, while the attributes array that RowReader receives still holds all three.
            set = new LinkedHashSet(Arrays.asList(fieldArr));
        }
        // RowReader is given the same attributes array chosen above, so the selected columns and
        // the row mapping stay in step.
        QueryElement query = new QueryElement(QueryType.SELECT, configuration.a, new BackendFactoryFinder(model, new RowReader(entityType, attributes, 10), 15));
        query.selection = set;
        query.from(type);
        dagger.spi.internal.shaded.androidx.room.compiler.processing.javac.kotlin.d_2 transform = new dagger.spi.internal.shaded.androidx.room.compiler.processing.javac.kotlin.d_2(12);
        // The operation set by the QueryElement constructor is wrapped instead of replaced, so the
        // original operation stays inside the new one.
        query.operation = new BackendFactoryFinder(transform, query.operation, 6);
        return query;
    }

    @Override
    public final void close() {
        this.context.close();
    }
}
