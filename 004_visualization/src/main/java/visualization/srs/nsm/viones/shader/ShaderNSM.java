package visualization.srs.nsm.viones.shader;

import com.sun.opengl.util.StreamUtil;

import java.io.FileInputStream;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

/**
 * Static helpers that compile GLSL shaders and link them into programs. Every call needs the given
 * GL context to be current on the calling thread.
 */
public final class ShaderNSM
{

	public static boolean debug = false;
	public static GLU glu = new GLU();

	/**
	 * Utility method for compiling a JOGL shader.
	 *
	 * @param type
	 *            - the type of the shader, specified as one of:
	 *            GL.GL_VERTEX_SHADER, GL.GL_FRAGMENT_SHADER,
	 *            GL.GL_GEOMETRY_SHADER_EXT.
	 * @param name
	 *            - name of the file containing the shader source code.
	 * @param gl
	 *            - the OpenGL context to use.
	 * @return the new shader number.
	 */
	public static final int loadShader(final int type, final String name, final GL gl) 
	{
		int number = gl.glCreateShader(type);
		String[] vsrc1 = null;
		// Shader files are found relative to the working directory. For example, name "foo" reads
		// user.dir + "/visualization/srs/nsm/viones/shader/foo.glsl", so starting the program from
		// another directory makes the read fail.
		final String dir = System.getProperty("user.dir") + "/visualization/srs/nsm/viones/shader/";

		try 
		{
			vsrc1 = new String[] { new String(StreamUtil.readAll(new FileInputStream(dir + name + ".glsl"))) };
		}
		catch (Exception ex)
		{
			System.err.println("Read Shaderexception :" + ex);
		}
		gl.glShaderSource(number, vsrc1.length, vsrc1, null);
		// The compile status is not checked. The shader number is returned even if compilation
		// failed, and the info log is printed only when debug is set.
		gl.glCompileShader(number);
		if (debug) System.out.println("Shader: " + name);
		if (debug) printOpenGLError(gl);
		if (debug) printShaderInfoLog(gl, number);
		return number;
	}

	/**
	 * Utility method for creating a JOGL shader program.
	 *
	 * @param gl
	 *            - the OpenGL state.
	 * @param vShader
	 *            - the vertex shader (as a number).
	 * @param fShader
	 *            - the fragment shader (as a number).
	 * @return the new program identifier
	 */
	public static final int createProgram(final GL gl, final int vShader, final int fShader) 
	{

		// When both shaders are 0, no GL program object is created. When only one is nonzero, the
		// program links that single stage.
		if (vShader == 0 && fShader == 0)
			return 0;// program not created

		int[] linkStatus = new int[1];
		int program = gl.glCreateProgram();
		if (program == 0) 
		{
			if (debug) System.out.println("Could not create program");
			return 0;
		}
		if (vShader != 0) 
		{
			gl.glAttachShader(program, vShader);
		}
		if (fShader != 0) 
		{
			gl.glAttachShader(program, fShader);
		}
		gl.glLinkProgram(program);
		// With debug set, the log is printed before the link status is read, so it also appears
		// when linking succeeds.
		if (debug) printOpenGLError(gl);
		if (debug) printProgramInfoLog(gl, program);
		gl.glGetProgramiv(program, GL.GL_LINK_STATUS, linkStatus, 0);
		if (linkStatus[0] == 0) 
		{
			if (debug) System.out.println("Program could not be linked");
			// 0 is the failure value for callers, the same as when no program could be created.
			return 0;
		}
		return program;
	}

	// Generic debugging helper function that can be sprinkled throughout code
	// to help catch GL errors
	public static boolean printOpenGLError(GL gl) 
	{
		// glGetError reports and clears one error flag per call, so other pending errors only show
		// on later calls.
		int error = gl.glGetError();
		if (error == GL.GL_NO_ERROR) 
		{
			return false;
		}
		System.out.println("GL_Error: " + glu.gluErrorString(error));
		return true;
	}

	// Method for shader compile info debugging
	public static void printShaderInfoLog(GL gl, int shader) 
	{
		int[] logLength = new int[1];
		int[] charsWritten = new int[1];
		// The reported length counts the terminating null, so the printed string ends with a NUL
		// character.
		gl.glGetShaderiv(shader, gl.GL_INFO_LOG_LENGTH, logLength, 0);
		printOpenGLError(gl); // Check for OpenGL errors
		int length = logLength[0];
		if (length > 0) 
		{
			byte[] log = new byte[length];
			gl.glGetShaderInfoLog(shader, length, charsWritten, 0, log, 0);
			System.out.println("Shader InfoLog: " + new String(log));
		}
		printOpenGLError(gl); // Check for OpenGL errors
	}

	// Print program info log
	public static void printProgramInfoLog(GL gl, int program) 
	{
		int[] logLength = new int[1];
		int[] charsWritten = new int[1];
		gl.glGetProgramiv(program, gl.GL_INFO_LOG_LENGTH, logLength, 0);
		printOpenGLError(gl); // Check for OpenGL errors
		int length = logLength[0];
		if (length > 0) 
		{
			byte[] log = new byte[length];
			gl.glGetProgramInfoLog(program, length, charsWritten, 0, log, 0);
			System.out.println("Program InfoLog: " + new String(log));
		}
		printOpenGLError(gl); // Check for OpenGL errors

	}
}
