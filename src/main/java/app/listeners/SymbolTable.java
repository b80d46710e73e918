package app.listeners;

/**
 * The table SymbolInputFilter takes up before filtering; it holds nothing of its own.
 */
public final class SymbolTable {

    public static final SymbolTable instance = new SymbolTable();
}
