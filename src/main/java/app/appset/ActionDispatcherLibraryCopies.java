/*
 * Each instance acts according to the kind fixed at construction. generate writes SQL for a query
 * option or an upsert, appendElement writes an expression name or an aliased attribute, and most
 * of the other overrides return constants or do nothing. Every SQL method appends to the
 * SqlBuilder held by the StatementContext, so the clauses come out in the order the calls are
 * made. accept sends an AppSet request over the service binder with a callback that wraps the
 * given TaskSource. load chooses between a primary and a fallback module version.
 */
package app.appset;


import events.ForgotPasswordEvent;

import android.content.Context;
import android.os.Parcel;

import appsetapi.AppSetCallbackStub;
import appsetapi.AppSetClient;
import appsetapi.AppSetConfig;
import appsetapi.AppSetParcels;
import appsetapi.AppSetService;

import com.lorlerex.common.ui.PromotionRowsFragment;
import com.google.android.gms.appset.zza;

import dagger.spi.internal.shaded.androidx.room.compiler.processing.javac.kotlin.d_2;

import dialect.SelectConsumer;
import element.QueryOptions;
import expr.ExpressionNode;
import fragments.ChildFragmentItem;
import inject.Injectable;

import io.requery.query.ExpressionType;
import io.requery.sql.Keyword;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import meta.ColumnAttribute;
import meta.ColumnDefinition;
import meta.TableDefinition;
import querygen.StatementContext;
import querygen.ValueConsumer;
import sql.ColumnTypeWriter;
import sql.ElementWriter;
import sql.SqlBuilder;
import sql.StatementGenerator;
import tasks.TaskSource;
import versions.LookupResult;

/**
 * Library code R8 merged into ActionDispatcher, kept here apart from the project's kinds: requery's
 * SQL generators (LIMIT, the MERGE and ON CONFLICT upserts, attribute and identity writers), the
 * Play services AppSet request and the dynamite module version lookup. Nothing in the project
 * calls them; the file stays out of the build (README, library copies).
 */
public class ActionDispatcherLibraryCopies implements IndexedLambda, columns.AttributeHandler, ForgotPasswordEvent, fragments.ChildFragmentCallbacks, Injectable, StatementGenerator, ElementWriter, querygen.QueryWriter, ColumnTypeWriter {

    /**
     * Selects the branch taken in generate and appendElement; each constructor sets it once and it
     * is final.
     */
    public final int kind;

    public ActionDispatcherLibraryCopies(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Any failure, checked or not, leaves through rethrow, so the method needs no throws
        // clause even though transact declares RemoteException.
        try {
            AppSetClient appSetClient = (AppSetClient) obj;
            TaskSource taskSource = (TaskSource) obj2;
            AppSetService service = (AppSetService) appSetClient.getService();
            zza request = new zza(null, null);
            AppSetCallbackStub callback = new AppSetCallbackStub(taskSource);
            // The writes below fix the parcel layout: interface token, the int 1 ahead of the
            // request, the request itself, then the callback binder.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int state = AppSetParcels.state;
            data.writeInt(1);
            request.writeToParcel(data, 0);
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                // Transaction code 1 with flags 0 waits for the reply; readException rethrows any
                // exception the service wrote into it.
                service.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels go back to the pool whether or not the call failed, and neither may
                // be touched after recycle.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public String columnName() {
        return null;
    }

    /**
     * Writes ( VALUES ( v1, v2 ) ) AS val ( c1, c2 ), one value and one column per map key. Values
     * and names line up only because both passes walk the same keySet in the same order.
     */
    public void appendValuesAlias(StatementContext qb, Map map) {
        SqlBuilder builder = qb.output;
        builder.openParenthesis();
        builder.keyword(Keyword.VALUES);
        builder.openParenthesis();
        // keys
        builder.commaSeparated(map.keySet(), new ValueConsumer(qb, map, 0));
        builder.closeParenthesis();
        builder.closeParenthesis();
        builder.space(); // whitespace
        builder.keyword(Keyword.AS);
        // The alias val is what the ON and UPDATE SET clauses of appendMerge refer back to;
        // renaming it here means renaming it there too.
        builder.append("val", false);
        builder.openParenthesis();
        builder.columnNames(map.keySet());
        builder.closeParenthesis();
        builder.space();
    }

    /**
     * Builds MERGE INTO table USING (values) AS val ON (keys match) WHEN MATCHED THEN UPDATE SET
     * ... WHEN NOT MATCHED THEN INSERT (...) VALUES (...). The target table comes from the first
     * attribute key found in the map.
     */
    public void appendMerge(StatementContext qb, Map map) {
        TableDefinition model = null;
        for (ExpressionNode expression2 : (Set<ExpressionNode>) map.keySet()) {
            if (expression2.getExpressionType() == ExpressionType.ATTRIBUTE) {
                model = ((ColumnDefinition) expression2).table;
                break;
            }
        }
        // A map with no attribute key names no table to merge into, so the method fails before
        // writing anything.
        if (model == null) {
            throw new IllegalStateException();
        }

        SqlBuilder builder = qb.output;
        builder.keyword(Keyword.MERGE);
        builder.keyword(Keyword.INTO);
        builder.tableName(model.tableName);
        builder.keyword(Keyword.USING);
        appendValuesAlias(qb, map);

        builder.keyword(Keyword.ON);
        builder.openParenthesis();
        // The key conditions are joined by AND: for keys id and code this writes roughly table.id
        // = val.id AND table.code = val.code.
        int count = 0;
        Set primaryKeys = model.keyAttributes;

        // without declared keys every attribute is compared
        if (primaryKeys.isEmpty()) {
            primaryKeys = model.attributes;
        }
        for (ColumnAttribute primaryKey : (Set<ColumnAttribute>) primaryKeys) {
            if (count > 0) {
                builder.keyword(Keyword.AND);
            }
            builder.aliasAttribute(model.tableName, primaryKey);
            builder.append(" = ", false);
            builder.aliasAttribute("val", primaryKey);
            count += 1;
        }
        builder.closeParenthesis();
        builder.space();
        // The LinkedHashSet keeps the map's key order for the SET list and drops repeats. Key
        // columns are left out because ON already matches them, so when every attribute is a key
        // the SET list comes out empty.
        Set<ColumnAttribute> nonKeyColumns = new LinkedHashSet<>();
        for (ExpressionNode expression4 : (Set<ExpressionNode>) map.keySet()) {
            if (expression4.getExpressionType() == ExpressionType.ATTRIBUTE) {
                ColumnAttribute attribute = (ColumnAttribute) expression4;
                if (!((ColumnDefinition) attribute).isKey) {
                    nonKeyColumns.add(attribute);
                }
            }
        }
        builder.keyword(Keyword.WHEN, Keyword.MATCHED, Keyword.THEN, Keyword.UPDATE, Keyword.SET);
        count = 0;
        Iterator<ColumnAttribute> it = nonKeyColumns.iterator();
        while (it.hasNext()) {
            if (count > 0) {
                builder.comma();
            }
            ColumnAttribute attribute3 = it.next();
            builder.attribute(attribute3);
            // Each non-key column takes the same column of the val alias, for example name =
            // val.name.
            builder.append(" = val." + ((ColumnDefinition) attribute3).columnName, false);
            count += 1;
        }
        builder.space();
        builder.keyword(Keyword.WHEN, Keyword.NOT, Keyword.MATCHED, Keyword.THEN, Keyword.INSERT);
        builder.openParenthesis();
        builder.columnNames(map.keySet());
        builder.closeParenthesis();
        builder.space();
        builder.keyword(Keyword.VALUES);
        builder.openParenthesis();
        builder.commaSeparated(map.keySet(), new SqlStatementWriter(18));
        builder.closeParenthesis();
    }

    @Override
    public void onItemAdded(ChildFragmentItem fragmentItem) {
    }

    /**
     * Writes LIMIT n only for a positive limit; a null, zero or negative limit leaves the
     * statement without one.
     */
    public void appendLimit(StatementContext qb, QueryOptions qo) {
        Integer num = qo.limit;
        if (num != null && num > 0) {
            SqlBuilder builder = qb.output;
            builder.keyword(Keyword.LIMIT);
            builder.append(num, true);
        }
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    /**
     * The identity column type is written as the word serial.
     */
    @Override
    public void appendIdentity(SqlBuilder builder) {
        builder.append("serial", false);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public void onFragment(Object obj) {
        PromotionRowsFragment fragment = (PromotionRowsFragment) obj;
    }

    @Override
    public void appendElement(SqlBuilder builder, Object obj) {
        // Kind 13 writes the expression's name and a space, unless its type ordinal is 3, in which
        // case it writes the expression as an attribute. Every other kind writes the attribute
        // under the alias next.
        switch (kind) {
            case 13:
                ExpressionNode expr2 = (ExpressionNode) obj;
                if (expr2.getExpressionType().ordinal() != 3) {
                    builder.append(expr2.getName(), false);
                    builder.space();
                } else {
                    builder.attribute((ColumnAttribute) expr2);
                }
                break;
            default:
                builder.aliasAttribute("next", (ColumnAttribute) ((ExpressionNode) obj));
        }
    }

    @Override
    public void generate(StatementContext qb, Object obj) {
        // Kind 16 writes LIMIT and kind 18 the MERGE ... USING upsert. Kind 19 writes MERGE INTO
        // ... KEY ... SELECT ... FROM DUAL, and any other kind writes INSERT ... ON CONFLICT ...
        // DO UPDATE SET.
        switch (kind) {
            // these options write nothing
            case 15:
                break;
            case 16:
                appendLimit(qb, (QueryOptions) obj);
                break;
            case 17:
                break;
            case 18:
                appendMerge(qb, (Map) obj);
                break;
            case 19:
                Map map3 = (Map) obj;
                // The table comes from the map's first key, so the map must be non-empty and that
                // key an attribute; otherwise next() or the cast throws.
                TableDefinition model3 = ((ColumnDefinition) map3.keySet().iterator().next()).table;
                Set primaryKeys = model3.keyAttributes;
                // As in appendMerge, a table without key attributes is keyed on all of its
                // attributes.
                Set primaryKeys2 = primaryKeys.isEmpty() ? model3.attributes : primaryKeys;
                SqlBuilder builder4 = qb.output;
                builder4.keyword(Keyword.MERGE);
                builder4.keyword(Keyword.INTO);
                builder4.tableNames(map3.keySet());
                builder4.openParenthesis();
                builder4.columnNames(map3.keySet());
                builder4.closeParenthesis();
                builder4.space();
                builder4.keyword(Keyword.KEY);
                builder4.openParenthesis();
                builder4.commaSeparated(primaryKeys2, new d_2(14));
                builder4.closeParenthesis();
                builder4.space();
                builder4.keyword(Keyword.SELECT);
                builder4.commaSeparated(map3.keySet(), new SelectConsumer(qb, map3, 0));
                builder4.space();
                builder4.keyword(Keyword.FROM);
                builder4.append("DUAL", false);
                break;
            default:
                Map map2 = (Map) obj;
                TableDefinition model2 = ((ColumnDefinition) map2.keySet().iterator().next()).table;
                SqlBuilder builder3 = qb.output;
                builder3.keyword(Keyword.INSERT, Keyword.INTO);
                builder3.tableNames(map2.keySet());
                builder3.openParenthesis();
                builder3.columnNames(map2.keySet());
                builder3.closeParenthesis();
                builder3.space();
                builder3.keyword(Keyword.VALUES);
                builder3.openParenthesis();
                builder3.commaSeparated(map2.keySet(), new ValueConsumer(qb, map2, 2));
                builder3.closeParenthesis();
                builder3.space();
                builder3.keyword(Keyword.ON, Keyword.CONFLICT);
                builder3.openParenthesis();
                // Unlike kind 19, the conflict target takes keyAttributes as they are, with no
                // fallback to all attributes.
                builder3.commaSeparated(model2.keyAttributes, new d_2(14));
                builder3.closeParenthesis();
                builder3.space();
                builder3.keyword(Keyword.DO, Keyword.UPDATE, Keyword.SET);
                builder3.commaSeparated(map2.keySet(), new SqlStatementWriter(21));
        }
    }

    @Override
    public LookupResult load(Context context, String str, AuthenticateRepositoryImpl repository) {
        // The primary lookup runs first, and a non-zero version there sets selection to 1 and
        // skips the fallback. Only when it returns 0 is the fallback looked up, which sets
        // selection to -1 if non-zero. When both are zero, selection keeps its initial value.
        LookupResult result = new LookupResult();
        if ((result.primaryVersion = repository.lookupVersion(context, str, true)) != 0) {
            result.selection = 1;
        } else if ((result.fallbackVersion = repository.lookupFallbackVersion(context, str)) != 0) {
            result.selection = -1;
        }
        return result;
    }

    @Override
    public void onItemRemoved(ChildFragmentItem fragmentItem) {
    }


    /**
     * The config is ignored and kind is fixed at 3, which no switch names, so generate takes its
     * default branch and appendElement writes the aliased attribute.
     */
    public ActionDispatcherLibraryCopies(AppSetConfig config) {
        this.kind = 3;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }

}
