package app.resources2;

/**
 * Generated resource id constant.
 */
public abstract class ResourceIds {
   /**
    * Not final, so callers read it at runtime instead of inlining it.
    */
   public static int coil_request_manager = 2131230846;
}
