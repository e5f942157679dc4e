/*
 * One class covers many column kinds, chosen by variant: for each it declares the SQL keyword and
 * reads the value with the matching ResultSet getter. For the two date variants it also writes
 * values itself, and for everything else it defers to BasicType. Variant 9, the default of the
 * no-arg constructor, is a String column with a required length of 255, and variant 8 also
 * requires a length. Write failures, including checked SQLException, escape unchecked through
 * sneakyThrow.
 */
package y8;

import io.requery.sql.Keyword;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mapping.BasicType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringTypeMapping extends BasicType {

    // Selects which SQL type this mapping handles; 9 is VARCHAR.
    public final int variant;

    /**
     * sqlType goes to BasicType, and variant drives every overridden method. A value outside 0 to
     * 9, such as 12, gets VARCHAR and getString, but its length and length requirement come from
     * BasicType.
     */
    public StringTypeMapping(int sqlType, int variant, Class type) {
        super(type, sqlType);
        this.variant = variant;
    }

    /**
     * No-arg form: a String column with type code 12 and variant 9.
     */
    public StringTypeMapping() {
        super(String.class, 12);
        variant = 9;
    }

    @NotNull
    @Override
    public final Object getSqlType() {
        // Variants 3 and 5 both map to DATE; they differ only in the type that writeValue accepts.
        switch (variant) {
            case 0: {
                return Keyword.BINARY;
            }

            case 1: {
                return Keyword.BLOB;
            }

            case 2: {
                return Keyword.CLOB;
            }

            case 3: {
                return Keyword.DATE;
            }

            case 4: {
                return Keyword.DECIMAL;
            }

            case 5: {
                return Keyword.DATE;
            }

            case 6: {
                return Keyword.TIMESTAMP;
            }

            case 7: {
                return Keyword.TIME;
            }

            case 8: {
                return Keyword.VARBINARY;
            }

            default: {
                return Keyword.VARCHAR;
            }
        }
    }

    @Nullable
    @Override
    public Integer getLength() {
        // Only variant 9 fixes a length, 255; other variants take BasicType's answer, which may be
        // null.
        switch (variant) {
            case 9: {
                return 255;
            }

            default: {
                return super.getLength();
            }
        }
    }

    @Nullable
    @Override
    public Object readValue(@NotNull ResultSet resultSet, int index) throws SQLException {
        // Variant 9 reads directly with getString; every other variant goes through
        // BasicType.readValue.
        switch (variant) {
            case 9: {
                return resultSet.getString(index);
            }

            default: {
                return super.readValue(resultSet, index);
            }
        }
    }

    @Override
    public boolean isLengthRequired() {
        // Example: variant 9 requires a length and pairs it with getLength 255, while variant 8
        // requires one but leaves its value to BasicType.
        switch (variant) {
            case 8: {
                return true;
            }

            case 9: {
                return true;
            }

            default: {
                return super.isLengthRequired();
            }
        }
    }

    @Nullable
    @Override
    public final Object getValue(@NotNull ResultSet resultSet, int index) throws SQLException {
        // Variants 0 and 8 both read raw bytes, and variants 3 and 5 both read a java.sql.Date.
        // That type is a java.util.Date subclass, so it also fits variant 5's write type.
        switch (variant) {
            case 0: {
                return resultSet.getBytes(index);
            }

            case 1: {
                return resultSet.getBlob(index);
            }

            case 2: {
                return resultSet.getClob(index);
            }

            case 3: {
                return resultSet.getDate(index);
            }

            case 4: {
                return resultSet.getBigDecimal(index);
            }

            case 5: {
                return resultSet.getDate(index);
            }

            case 6: {
                return resultSet.getTimestamp(index);
            }

            case 7: {
                return resultSet.getTime(index);
            }

            case 8: {
                return resultSet.getBytes(index);
            }

            default: {
                return resultSet.getString(index);
            }

        }
    }

    @Override
    public void writeValue(@NotNull PreparedStatement statement, int index, @Nullable Object obj) {
        try {
            // Only variants 3 and 5 write here. Other variants call BasicType.writeValue inside
            // the same try, so its failures are rethrown as well.
            switch (variant) {
                case 3: {
                    // Variant 3 needs a java.sql.Date. Any other non-null object throws
                    // ClassCastException, which the catch rethrows.
                    Date date = (Date) obj;

                    if (date == null) {
                        // A null value binds as SQL NULL with the inherited sqlType instead of
                        // calling setDate with null.
                        statement.setNull(index, sqlType);
                    } else {
                        statement.setDate(index, date);
                    }
                    return;
                }

                case 5: {
                    java.util.Date date = (java.util.Date) obj;

                    if (date == null) {
                        statement.setNull(index, sqlType);
                    } else {
                        // Variant 5 accepts any java.util.Date and rebuilds it from epoch
                        // milliseconds; for example, getTime 86400000 becomes new Date(86400000),
                        // bound with setDate.
                        long value = date.getTime();
                        statement.setDate(index, new Date(value));
                    }
                    return;
                }

                default: {
                    super.writeValue(statement, index, obj);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw statement is only there for flow analysis.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
