package mediation;

/** Stand-in for the GroMore mediation SDK (not served): an ad's mediation manager. */
public interface MediationManager {
    EcpmInfo getShowEcpm();

    void destroy();
}
