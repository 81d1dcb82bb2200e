package unnamed;

/**
 * The portal list adapter's selection listener (its portalListener field). Nothing sets
 * or calls it, so it declares no callback.
 */
public interface PortalSelectionListener {
}
