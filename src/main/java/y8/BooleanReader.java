/*
 * Extends FieldType with a read of a ResultSet column as a primitive boolean, avoiding a boxed
 * result.
 */
package y8;

import java.sql.ResultSet;
import java.sql.SQLException;

import mapping.FieldType;

import org.jetbrains.annotations.NotNull;

public interface BooleanReader extends FieldType {

    boolean readBoolean(@NotNull ResultSet resultSet, int index) throws SQLException;

}
