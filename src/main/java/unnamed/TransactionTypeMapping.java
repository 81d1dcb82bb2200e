/*
 * Assigns case numbers by ordinal in a table sized to the enum: END 1, ROLLBACK 2, BEGIN_EXCLUSIVE
 * 3, BEGIN_IMMEDIATE 4 and BEGIN_DEFERRED 5. Switches over the table stay valid if constants move,
 * and a constant missing at run time leaves its slot at 0.
 */
package unnamed;

/**
 * Maps transaction types to switch case indices.
 */
public abstract class TransactionTypeMapping
{
    public static final int[] $SwitchMap$unnamed$SqlTransactionType;

    static
    {
        int[] mapping = new int[SqlTransactionType.values().length];
        try {
            mapping[SqlTransactionType.END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SqlTransactionType.ROLLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SqlTransactionType.BEGIN_EXCLUSIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SqlTransactionType.BEGIN_IMMEDIATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SqlTransactionType.BEGIN_DEFERRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SqlTransactionType = mapping;
    }
}
