// Stand-in for the host's vector.
package org.bukkit.util;

public class Vector {
    /**
     * Bukkit keeps these protected behind getters; here they are public.
     */
    public double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Vector clone() { return new Vector(x, y, z); }

    public Vector crossProduct(Vector o) {
        double newX = y * o.z - z * o.y;
        double newY = z * o.x - x * o.z;
        z = x * o.y - y * o.x;
        x = newX;
        y = newY;
        return this;
    }

    public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }
}
