/*
 * Declares a FLOAT column and reads its values with ResultSet.getFloat, returning each value boxed
 * as a Float.
 */
package y8;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import mapping.BasicType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatTypeMapping extends BasicType {

    public FloatTypeMapping(@NotNull Class type) {
        super(type, 6);
    }

    @NotNull
    @Override
    public final Object getSqlType() {
        return Keyword.FLOAT;
    }

    @Nullable
    @Override
    public final Object getValue(@NotNull ResultSet resultSet, int index) throws SQLException {
        // getFloat returns 0.0f for a SQL NULL, so the boxed result is 0.0f in that case, not
        // null.
        float value = resultSet.getFloat(index);
        return value;
    }
}
