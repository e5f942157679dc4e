/*
 * Declares the column with the REAL keyword and reads its values with ResultSet.getDouble, boxed
 * as a Double.
 */
package y8;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import mapping.BasicType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleTypeMapping extends BasicType {

    public DoubleTypeMapping(@NotNull Class type) {
        super(type, 7);
    }

    @NotNull
    @Override
    public final Object getSqlType() {
        return Keyword.REAL;
    }

    @Nullable
    @Override
    public final Object getValue(@NotNull ResultSet resultSet, int index) throws SQLException {
        // getDouble returns 0.0 for a SQL NULL, so the boxed result is 0.0 in that case, not null.
        double value = resultSet.getDouble(index);
        return value;
    }
}
