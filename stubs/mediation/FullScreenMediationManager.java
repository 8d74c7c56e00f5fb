package mediation;

/** Stand-in for the GroMore mediation SDK (not served): the mediation manager of a fullscreen ad. */
public interface FullScreenMediationManager extends MediationManager {
}
