/*
 * Declares a TINYINT column and reads its values with ResultSet.getByte, returning each value
 * boxed as a Byte.
 */
package y8;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import mapping.BasicType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ByteTypeMapping extends BasicType {

    public ByteTypeMapping(@NotNull Class type) {
        super(type, -6);
    }

    @NotNull
    @Override
    public final Object getSqlType() {
        return Keyword.TINYINT;
    }

    @Nullable
    @Override
    public final Object getValue(@NotNull ResultSet resultSet, int index) throws SQLException {
        // getByte returns 0 for a SQL NULL, so this result is a boxed 0 in that case, not null.
        byte value = resultSet.getByte(index);
        return value;
    }

}
