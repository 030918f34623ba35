package app.db.schema;

/**
 * Per-DAO helper that ExpenseDao_Impl holds, as Room gives each DAO its converters. The Expense
 * DAO declares no queries yet, so it has nothing to convert.
 */
public final class ExpenseQueries {
}
