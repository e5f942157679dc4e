package listeners

/**
 * A screen of leanback rows: RowItemListener reports the selected row and item to it
 * (BaseRowsFragment's onRowItemSelected and onRowViewSelected).
 */
interface RowsListener
