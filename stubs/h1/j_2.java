package h1;

/** Stand-in for the ads SDK's full-screen content callback: shown (e), dismissed (b), failed (c). */
public interface j_2 {
    void b();

    void c(a_2 adError);

    void e();
}
