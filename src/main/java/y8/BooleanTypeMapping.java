/*
 * Maps a Java type to the SQL BOOLEAN keyword and reads column values with ResultSet.getBoolean,
 * both boxed and as a primitive.
 */
package y8;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import mapping.BasicType;

import org.jetbrains.annotations.NotNull;

public final class BooleanTypeMapping extends BasicType implements BooleanReader {

    public BooleanTypeMapping(@NotNull Class type) {
        super(type, 16);
    }

    @NotNull
    @Override
    public final Object getSqlType() {
        return Keyword.BOOLEAN;
    }

    @Override
    @NotNull
    public final Object getValue(@NotNull ResultSet resultSet, int index) throws SQLException {
        // The value is boxed into a Boolean. A SQL NULL reads back as false, not null, because
        // getBoolean returns a primitive.
        return resultSet.getBoolean(index);
    }

    @Override
    public final boolean readBoolean(@NotNull ResultSet resultSet, int index) throws SQLException {
        // Performs the same read as getValue but returns the primitive, so callers that use
        // BooleanReader skip boxing.
        return resultSet.getBoolean(index);
    }
}
