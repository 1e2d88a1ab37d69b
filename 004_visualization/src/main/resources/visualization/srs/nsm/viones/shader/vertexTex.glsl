/* Passes the vertex, its 3-D texture coordinate and its colour on. */
void main()
{
	gl_TexCoord[0] = gl_MultiTexCoord0;
	gl_FrontColor = gl_Color;
	gl_Position = ftransform();
}
