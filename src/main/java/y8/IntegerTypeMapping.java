/*
 * Declares an INTEGER column and reads its values with ResultSet.getInt, boxed as an Integer; the
 * caller supplies the type code.
 */
package y8;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import mapping.BasicType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntegerTypeMapping extends BasicType {

    public IntegerTypeMapping(Class type, int sqlType) {
        super(type, sqlType);
    }

    @NotNull
    @Override
    public final Object getSqlType() {
        return Keyword.INTEGER;
    }

    @Nullable
    @Override
    public final Object getValue(@NotNull ResultSet resultSet, int index) throws SQLException {
        // getInt returns 0 for a SQL NULL, so the boxed result is 0 in that case, not null.
        int value = resultSet.getInt(index);
        return value;
    }
}
