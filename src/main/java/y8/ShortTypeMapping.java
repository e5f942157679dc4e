/*
 * Declares a SMALLINT column and reads its values with ResultSet.getShort, boxed as a Short; the
 * caller supplies the type code.
 */
package y8;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import mapping.BasicType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortTypeMapping extends BasicType {

    public ShortTypeMapping(Class type, int sqlType) {
        super(type, sqlType);
    }

    @NotNull
    @Override
    public final Object getSqlType() {
        return Keyword.SMALLINT;
    }

    @Nullable
    @Override
    public final Object getValue(@NotNull ResultSet resultSet, int index) throws SQLException {
        // getShort returns 0 for a SQL NULL, so the boxed result is 0 in that case, not null.
        short value = resultSet.getShort(index);
        return value;
    }
}
