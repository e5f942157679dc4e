package app.appset

import dagger.android.AndroidInjector
import screenmodules.ScreenModule
import android.content.Context
import android.os.Bundle
import app.function.Transformer
import cache.ObjectCache
import callbacks.ValueConsumer
import com.lorlerex.login.presentation.RegisterFragment
import com.google.ads.interactivemedia.pal.PlatformSignalCollector
import consent.ConsentStatus
import dagger.spi.internal.shaded.androidx.room.compiler.processing.javac.kotlin.d_2
import dialogs.LegalDescriptionDialog
import errors.ErrorHooks
import filesystem.nio.FsPath
import app.partners.model.VendorFilter
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.requery.query.element.InsertType
import io.requery.sql.Keyword
import z.VendorType
import java.util.Collections
import java.util.concurrent.ExecutorService
import listeners.StateListener
import signals.SignalCollectionRunnable
import signals.SignalResult
import signals.SignalResultSource
import sqlbuild.MetadataPlayerView
import sqlbuild.NotificationAction
import sqlbuild.SqlBuilder
import sqlexpr.AliasedExpression
import sqlexpr.ReturnExpression
import sqlexpr.SqlExpression
import sqlgen.EntryAppender
import sqlgen.GeneratorOutput
import sqlgen.StatementGenerator
import sqlgen.ValueAppender
import sqlquery.StatementElement
import sqlresult.ReturnWrapper
import sqlschema.BaseColumnAttribute
import sqlschema.ColumnAttribute

// kind selects which behaviour generate and writeItem carry out.
class SqlStatementWriter(val kind: Int) : ConsentSource, ConsentResolver, StateListener, B7.b_2, NotificationAction, ObjectCache, ValueConsumer, Transformer, MetadataPlayerView, StatementGenerator, PlatformSignalCollector, ScreenModule, AndroidInjector<Any> {

    /** Kind 5 is the injector of a screen with nothing to inject (SecondaryInjectorFactory). */
    override fun inject(instance: Any) {
    }

    override fun isActive(): Boolean {
        return false
    }

    override fun resume() {
    }

    /**
     * For kinds 16 and 17 value must be a StatementElement, otherwise a Map; any other type fails
     * with a ClassCastException.
     */
    override fun generate(builder: GeneratorOutput, value: Any) {
        when (kind) {
            16 -> {
                val insert = value as StatementElement
                // A null updateValues map is treated the same as an empty one.
                val values = insert.updateValues ?: Collections.emptyMap()
                builder.sqlBuilder.keyword(*arrayOf(Keyword.INSERT, Keyword.INTO))
                builder.appendTables()
                // With no values, a VALUES insert becomes "INSERT INTO t DEFAULT VALUES"; any
                // other insert type emits nothing after the table names.
                if (values.isEmpty()) {
                    if (insert.insertType === InsertType.VALUES) {
                        builder.sqlBuilder.keyword(Keyword.DEFAULT, Keyword.VALUES)
                    }
                } else {
                    // The column list and the value list both walk the same entries, so each
                    // column lines up with its value by position.
                    builder.sqlBuilder.openParenthesis()
                    builder.sqlBuilder.commaSeparated(values.entries, d_2(16))
                    builder.sqlBuilder.closeParenthesis()
                    builder.sqlBuilder.space()
                    // A non-VALUES insert takes its rows from an appended query instead of a
                    // literal value list.
                    when {
                        insert.insertType === InsertType.VALUES -> {
                            builder.sqlBuilder.keyword(Keyword.VALUES)
                            builder.sqlBuilder.openParenthesis()
                            builder.sqlBuilder.commaSeparated(values.entries, ValueAppender(builder, 1))
                            builder.sqlBuilder.closeParenthesis()
                        }
                        else -> builder.appendQuery(null)
                    }
                }
            }
            17 -> {
                val select = value as StatementElement
                builder.sqlBuilder.keyword(Keyword.SELECT)
                val selection = select.selection
                when {
                    // A null or empty selection selects every column with "*".
                    selection == null || selection.isEmpty() -> {
                        builder.sqlBuilder.append("*", false)
                    }
                    else -> {
                        var index = 0
                        for (expression_ in selection) {
                            // The comma goes before every item except the first, so there is no
                            // trailing comma.
                            if (index > 0) {
                                builder.sqlBuilder.comma()
                            }
                            val expression = expression_ as SqlExpression
                            val alias = if (expression is AliasedExpression) expression.alias else null
                            // With aliases on, a column is qualified by the alias of its owning
                            // table rather than the table name.
                            if (builder.useAliases) {
                                if (expression is ColumnAttribute) {
                                    val column = expression
                                    builder.sqlBuilder.appendAliased(builder.aliases.aliasOf((column as BaseColumnAttribute).owner.tableName), column)
                                } else {
                                    builder.aliases.appendExpression(builder.sqlBuilder, expression)
                                }
                            } else {
                                // Only expressions with this type ordinal are written as columns;
                                // all others are written by name, followed by a space.
                                when (expression.expressionType.ordinal) {
                                    3 -> builder.sqlBuilder.appendColumn(expression as ColumnAttribute)
                                    else -> {
                                        builder.sqlBuilder.append(expression.name, false)
                                        builder.sqlBuilder.space()
                                    }
                                }
                            }
                            // An empty alias is treated like no alias, so no AS is written.
                            if (alias != null && alias.length > 0) {
                                builder.sqlBuilder.keyword(Keyword.AS)
                                builder.sqlBuilder.append(alias, false)
                                builder.sqlBuilder.space()
                            }
                            index++
                        }
                    }
                }
                builder.sqlBuilder.keyword(Keyword.FROM)
                builder.appendTables()
            }
            else -> {
                // The map keys are iterated three times, for tables, columns and values, so their
                // order must stay the same between passes.
                value as Map<*, *>
                builder.sqlBuilder.keyword(*arrayOf(Keyword.INSERT, Keyword.INTO))
                builder.sqlBuilder.tableNames(value.keys)
                builder.sqlBuilder.openParenthesis()
                builder.sqlBuilder.columnNames(value.keys)
                builder.sqlBuilder.closeParenthesis()
                builder.sqlBuilder.space()
                builder.sqlBuilder.keyword(Keyword.VALUES)
                builder.sqlBuilder.openParenthesis()
                builder.sqlBuilder.commaSeparated(value.keys, EntryAppender(builder, value, 1))
                builder.sqlBuilder.closeParenthesis()
                builder.sqlBuilder.space()
                // The same keys then drive the update list of the MySQL-style upsert.
                builder.sqlBuilder.keyword(Keyword.ON, Keyword.DUPLICATE, Keyword.KEY, Keyword.UPDATE)
                builder.sqlBuilder.commaSeparated(value.keys, d_2(20))
            }
        }
    }

    override fun resolve(context: Context, reference: String, ks: ConsentSource): ConsentStatus {
        val consentStatus = ConsentStatus()
        consentStatus.maxVendorIdWithConsent = ks.getMaxVendorIdWithConsent(context, reference)
        // When no vendor has consent, the maximum vendor id is looked up with isDefaultConsent set
        // to true.
        if (consentStatus.maxVendorIdWithConsent != 0) {
            consentStatus.maxVendorId = ks.getMaxVendorId(context, reference, false)
        } else {
            consentStatus.maxVendorId = ks.getMaxVendorId(context, reference, true)
        }
        // consentChanged is 0 when both ids are 0, -1 when the consented id reaches the maximum (8
        // and 8), and 1 when it falls short (5 against 8).
        if (consentStatus.maxVendorIdWithConsent == 0 && consentStatus.maxVendorId == 0) {
            consentStatus.consentChanged = 0
            return consentStatus
        }
        consentStatus.consentChanged = if (consentStatus.maxVendorIdWithConsent >= consentStatus.maxVendorId) -1 else 1
        return consentStatus
    }

    override fun getMaxVendorIdWithConsent(context: Context, reference: String): Int {
        return EmptyTabContent.getMaxVendorIdWithConsent(context, reference)
    }

    override fun end() {
    }

    override fun isPaused(): Boolean {
        return false
    }

    override fun writeItem(writer: SqlBuilder, value: Any) {
        when (kind) {
            21 -> {
                value as SqlExpression
                writer.appendColumn(value as ColumnAttribute)
                // EXCLUDED names the proposed row in an ON CONFLICT update, so this yields
                // "column= EXCLUDED.name".
                writer.append("= EXCLUDED." + value.name, false)
            }
            7 -> {
                value as Map.Entry<*, *>
                // A null entry value is written as the literal null; a non-null value must be a
                // String or the cast fails.
                writer.append((if (value.value == null) "null" else value.value!!) as String, false)
                writer.append(" as ", false)
                writer.append(value.key, false)
            }
            14 -> {
                value as ColumnAttribute
                writer.appendColumn(value)
            }
            18 -> {
                value as SqlExpression
                // The column is qualified with the fixed alias "val".
                writer.appendAliased("val", value as ColumnAttribute)
            }
            else -> {
                value as SqlExpression
                // Expressions that are not columns write nothing here.
                if (value is ColumnAttribute) {
                    writer.appendColumn(value)
                }
            }
        }
    }

    override fun begin() {
    }

    override fun put(type: Class<*>, key: Any?, value: Any?) {
    }

    override fun m(event: Any) {
        event as RegisterFragment
    }

    override fun accept(throwable: Any?) {
        // The throwable is wrapped so that ErrorHooks receives an OnErrorNotImplementedException.
        ErrorHooks.onError(OnErrorNotImplementedException(throwable as Throwable?))
    }

    override fun getMaxVendorId(context: Context, reference: String, isDefaultConsent: Boolean): Int {
        return EmptyTabContent.getMaxVendorId(context, reference, isDefaultConsent)
    }

    override fun writeDefinition(commands: SqlBuilder) {
        // This emits "GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)".
        commands.keyword(*arrayOf(Keyword.GENERATED, Keyword.ALWAYS, Keyword.AS, Keyword.IDENTITY))
        commands.openParenthesis()

        commands.keyword(Keyword.START, Keyword.WITH)
        commands.append(1, true)

        commands.comma()

        commands.keyword(Keyword.INCREMENT, Keyword.BY)
        commands.append(1, true)

        commands.closeParenthesis()
        commands.space()
    }

    companion object {
        @JvmStatic
        fun createDialog(title: String, description: String, legalDescription: String, legalDescriptionLabel: String, closeLabel: String, bottomShowDelay: Int, switchItemType: VendorType): LegalDescriptionDialog {
            // The short form turns off legitimate interest and shows all vendors.
            return this.createDialogWithOptions(
                title, description, legalDescription,
                legalDescriptionLabel, closeLabel, bottomShowDelay, switchItemType, false, VendorFilter.ALL_VENDORS)
        }

        @JvmStatic
        fun createDialogWithOptions(title: String, description: String, legalDescription: String, legalDescriptionLabel: String, closeLabel: String, bottomShowDelay: Int, switchItemType: VendorType, warnOrPublisherRestriction: Boolean, vendorTypeSelected: VendorFilter): LegalDescriptionDialog {
            val lessInfoActivity = LegalDescriptionDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("description", description)
            args.putString("legal_description", legalDescription)
            args.putString("legal_description_label", legalDescriptionLabel)
            args.putString("close_button_label", closeLabel)
            args.putBoolean("legitimate_interest", warnOrPublisherRestriction)
            // The filter is stored by its enum name, so renaming a constant changes the stored
            // argument.
            args.putString("vendor_type_selected", vendorTypeSelected.name)
            // These two values live in static fields, not in the Bundle, so every dialog shares
            // them and the latest call overwrites them.
            LegalDescriptionDialog.bottomShowDelay = bottomShowDelay
            LegalDescriptionDialog.switchItemType = switchItemType
            lessInfoActivity.arguments = args
            return lessInfoActivity
        }

        @JvmStatic
        fun isNotClassFile(it: FsPath): Boolean {
            // The match ignores case, so ".CLASS" is excluded as well.
            return !it.name.endsWith(".class", ignoreCase = true)
        }
    }

    override fun pause() {
    }

    override fun release() {
    }

    override fun get(type: Class<*>, key: Any?): Any? {
        return null
    }

    override fun remove(type: Class<*>, key: Any?) {
    }

    override fun apply(input: Any): Any {
        return ReturnWrapper((input as ReturnExpression))
    }

    override fun clear() {
    }

    override fun collectSignals(context: Context, executorService: ExecutorService): SignalResult {
        val mBaseBidSignalCollectionRunnable = SignalResultSource()
        val mExecutorService = executorService
        // The runnable runs on the given executor, and its result object is returned without
        // waiting for it.
        mExecutorService.execute(
            SignalCollectionRunnable(
                mBaseBidSignalCollectionRunnable,
                context,
                1
            )
        )
        return mBaseBidSignalCollectionRunnable.result
    }
}
