package callbacks

/** A callback with no argument that answers a value (a label, a toggled state). */
interface ActionCallback : () -> Any?

/** A callback of a click or change that receives its value. */
interface ClickCallback : (Any?) -> Any?
