package com.facebook;

/** Stand-in for the Graph request; its progress callback is handed in by the library's caller. */
public class GraphRequest {

    public interface f {
        void a();
    }
}
